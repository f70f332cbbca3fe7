/*
 * Starts the server twice, each time in a new JVM using the same temporary working folder, where
 * the config file is kept. It checks that the first start writes the file with
 * showMessagesInActionBar=false, and that a later start reads an edited file without rewriting it.
 */
package net.elnerex.opac_mute_claim_warnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // A new JVM each time, as Mixin boots once a JVM.
    private String start(String firstAction, String secondAction) throws Exception {
        Process process = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "stubs.Server",
                firstAction, secondAction).directory(folder.getRoot()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // All of standard output is read before waitFor so the child cannot stall on a full pipe.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor());
        return output;
    }

    @Test
    public void firstStartWritesDefaultsAndLaterStartsOnlyReadTheFile() throws Exception {
        // With the default false, Steve's block-access warning prints nothing, while the mob's
        // right-click warning still reaches chat.
        assertEquals("mob chat: This chunk is claimed.\n", start("onBlockAccess:Steve", "onItemRightClick:mob"));
        Path config = folder.getRoot().toPath().resolve("config/opac_mute_claim_warnings.properties");
        assertTrue(Files.readAllLines(config).contains("showMessagesInActionBar=false"));

        // Writing TRUE in capitals checks that the value is read ignoring case; both players'
        // warnings then go to the action bar.
        Files.writeString(config, "showMessagesInActionBar=TRUE\n");
        assertEquals("Steve action bar: This chunk is claimed.\nAlex action bar: This chunk is claimed.\n",
                start("onBlockAccess:Steve", "onItemRightClick:Alex"));
        assertEquals("showMessagesInActionBar=TRUE\n", Files.readString(config));
    }
}
