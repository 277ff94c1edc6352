/*
 * Checks what GitHubRibbon paints by passing its paintContent a dynamic-proxy PaintTarget that
 * keeps only addAttribute calls as a name-to-value map and ignores every other call. One test
 * covers the default style and one covers a left style, each asserting the repo, image src and
 * right flag that reach that map.
 */
package org.vaadin.githubribbon;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import com.vaadin.terminal.PaintTarget;

import org.junit.Test;

public class GitHubRibbonTest {

    /** Paints the ribbon into a PaintTarget that records each attribute it is given. */
    private static Map<String, Object> paint(final GitHubRibbon ribbon) throws Exception {
        final Map<String, Object> attributes = new HashMap<String, Object>();
        // The handler stores the first argument as the name and the second as the value, so a name
        // painted twice keeps its later value.
        ribbon.paintContent((PaintTarget) Proxy.newProxyInstance(PaintTarget.class.getClassLoader(),
            new Class<?>[] {PaintTarget.class}, (proxy, method, args) -> {
                if (method.getName().equals("addAttribute")) {
                    attributes.put((String) args[0], args[1]);
                }
                return null;
            }));
        return attributes;
    }

    @Test
    public void paintsRepoAndTheRedRightRibbonByDefault() throws Exception {
        final Map<String, Object> attributes = paint(new GitHubRibbon("owner/repo"));
        assertEquals("owner/repo", attributes.get("repo"));
        assertEquals("https://s3.amazonaws.com/github/ribbons/forkme_right_red_aa0000.png", attributes.get("src"));
        // With no style given, the ribbon is painted on the right.
        assertEquals(true, attributes.get("right"));
    }

    @Test
    public void paintsALeftStyleOnTheLeftWithItsOwnImage() throws Exception {
        final Map<String, Object> attributes = paint(new GitHubRibbon("owner/repo", GitHubRibbon.Style.GRAY_LEFT));
        assertEquals("https://s3.amazonaws.com/github/ribbons/forkme_left_gray_6d6d6d.png", attributes.get("src"));
        // A left style flips the right attribute to false, alongside its own left-side image.
        assertEquals(false, attributes.get("right"));
    }

}
