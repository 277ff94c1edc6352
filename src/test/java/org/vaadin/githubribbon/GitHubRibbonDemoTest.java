/*
 * Starts Jetty on a free port serving src/main/webapp, then loads the page in headless Chromium at
 * two window widths and checks the dumped DOM. For each width, one regex match must show a popup
 * at the top edge whose left offset follows the window width, with the expected link and image,
 * and the popup class must appear exactly once. dumpDom is the only place the browser runs, and it
 * needs the port, which can be read only after the server has started.
 */
package org.vaadin.githubribbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

/** Serves the demo's web.xml in Jetty and reads the page as headless Chromium shows it. */
public class GitHubRibbonDemoTest {

    /**
     * The groups capture, in order, the popup's left and top pixel offsets, the link href and the
     * image src, so the serialised DOM must keep exactly this attribute order and spacing to
     * match.
     */
    private static final Pattern POPUP = Pattern.compile("<div class=\"githubribbon-popup\" style=\"left: (\\d+)px; "
        + "top: (\\d+)px;[^\"]*\"><div class=\"popupContent\"><a class=\"githubribbon-link\" href=\"([^\"]*)\">"
        + "<img src=\"([^\"]*)\"");

    private static String dumpDom(final String url, final int width) throws Exception {
        // A fresh temporary profile keeps each run separate, and the virtual time budget lets page
        // scripts run before the DOM is dumped; stderr is discarded so it cannot fill a pipe.
        final Process chromium = new ProcessBuilder("chromium", "--headless", "--no-sandbox", "--disable-gpu",
            "--disable-quic", "--no-first-run", "--disable-background-networking", "--disable-component-update",
            "--disable-sync", "--user-data-dir=" + Files.createTempDirectory("chromium"),
            "--window-size=" + width + ",600", "--virtual-time-budget=8000", "--dump-dom", url)
            .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Standard output is read to the end before waitFor, since waiting first could block while
        // the child's output pipe is full.
        final String dom = new String(chromium.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        chromium.waitFor();
        return dom;
    }

    @Test
    public void showsOneGreenRibbonLinkedToTheRepoInTheTopRightCorner() throws Exception {
        // Port 0 lets Jetty pick any free port; the real port is read from the first connector
        // after start.
        final Server server = new Server(0);
        server.setHandler(new WebAppContext("src/main/webapp", "/"));
        server.start();
        try {
            final int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            for (final int width : new int[] {1024, 800}) {
                final String dom = dumpDom("http://localhost:" + port + "/", width);
                final Matcher popup = POPUP.matcher(dom);
                assertTrue(dom, popup.find());
                // The left edge is expected 149 px in from the window width, e.g. 875 at width
                // 1024 and 651 at width 800.
                assertEquals(String.valueOf(width - 149), popup.group(1));
                assertEquals("0", popup.group(2));
                assertEquals("http://github.com/someuser/vaadin-githubribbon", popup.group(3));
                assertEquals("https://s3.amazonaws.com/github/ribbons/forkme_right_green_007200.png", popup.group(4));
                // Splitting on the class name yields one more piece than there are occurrences, so
                // this asserts a single popup.
                assertEquals(1, dom.split("githubribbon-popup").length - 1);
            }
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running.
            server.stop();
        }
    }

}
