/*
 * Runs the plugin on the stub server, ticking its scheduler by hand and checking broadcasts, kicks
 * and shutdown through standard output captured in OUT. The jobs run in name order against one
 * shared server, TPS array and config file, so each relies on the state the earlier ones leave.
 */
package zaldevo.clients.blazenetwork;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import zaldevo.clients.blazenetwork.config.PluginConfig;
import zaldevo.clients.blazenetwork.handler.TPSHandler;
import zaldevo.clients.blazenetwork.tpshutdown.PluginMain;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

@TestMethodOrder(MethodOrderer.MethodName.class)
class PluginTest {
    /**
     * The server keeps this very array, so edits here change the TPS it reports.
     */
    static final double[] TPS = {20, 20, 20};
    static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    @TempDir
    static Path plugins;
    static Path config;

    @BeforeAll
    static void load() throws Exception {
        // TPSHandler caches the console once found, so the failed lookup comes first.
        new Server(TPS) {};
        assertArrayEquals(new double[]{20, 20, 20}, TPSHandler.getRecentTps());
        System.setOut(new PrintStream(OUT, true, UTF_8));
        new Server(TPS, "Alex", "Sam").loadPlugin(PluginTest.class.getClassLoader(), plugins.toFile());
        config = plugins.resolve("TPShutdown/config.json");
    }

    /**
     * Each tick clears OUT first; only the last of the ticks may print, and it must print exactly
     * expected.
     */
    static void assertPrintedAt(int ticks, String expected) {
        for (int i = 1; i <= ticks; i++) {
            OUT.reset();
            Bukkit.getScheduler().tick();
            assertEquals(i < ticks ? "" : expected, OUT.toString(UTF_8));
        }
    }

    @Test
    void job1Start() {
        assertNotNull(PluginConfig.getConfig());
    }

    @Test
    void job2ConfigLoad() throws Exception {
        // The sample written on first load has tpsRestart 18.
        assertTrue(Files.readString(config).contains("\"tpsRestart\": 18.0"));
        Files.writeString(config, "{\"tpsRestart\": 15, \"restartMessageMinutes\": \"&c%s\"}");
        PluginMain.getInstance().getConfigHandler().loadConfigurations();
        assertEquals(15, PluginConfig.getConfig().getTpsRestart());
        assertEquals("§bServer is restarting due to lag.", PluginConfig.getConfig().getRestartMessage());
    }

    @Test
    void job3ConfigSave() throws Exception {
        PluginConfig.getConfig().setTpsRestart(12);
        PluginConfig.getConfig().saveConfig();
        assertTrue(Files.readString(config).contains("\"tpsRestart\": 12.0"));
        // configName is kept out of the saved JSON.
        assertFalse(Files.readString(config).contains("configName"));
    }

    @Test
    void job4TpsWatch() {
        TPS[1] = 12.01;
        assertPrintedAt(20, "");
        TPS[1] = 12;
        // 12.01 starts nothing but 12 does, so the trigger is at or below the 12 saved in job3.
        assertPrintedAt(20, "§c5\n");
    }

    @Test
    void job5Countdown() {
        String message = "§bServer is restarting due to lag.\n";
        for (int minutes = 4; minutes > 0; minutes--) {
            assertPrintedAt(1200, "§c" + minutes + "\n");
        }
        // The broadcast comes 5800 ticks after the 5, the kicks at 6000 and the stop 200 ticks
        // later.
        assertPrintedAt(1000, message);
        assertPrintedAt(200, "Alex was kicked: " + message + "Sam was kicked: " + message);
        assertPrintedAt(200, "Server stopped.\n");
    }
}
