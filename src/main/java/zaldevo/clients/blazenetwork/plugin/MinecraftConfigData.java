/*
 * Runtime-retained annotation that names a config's file, read by reflection to look the config
 * up.
 */
package zaldevo.clients.blazenetwork.plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MinecraftConfigData {
    String configFilename();
}
