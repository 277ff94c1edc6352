package org.vaadin.githubribbon;

import com.vaadin.terminal.PaintException;
import com.vaadin.terminal.PaintTarget;
import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.ClientWidget;

import org.vaadin.githubribbon.gwt.client.VGitHubRibbon;

/**
 * A component that displays the GitHub ribbon image in a top corner of a page.
 * <p/>
 *
 * <pre>
 *      GitHubRibbon ribbon = new GitHubRibbon("your/project");
 *      getMainWindow().addComponent(ribbon);
 * </pre>
 */
@ClientWidget(VGitHubRibbon.class)
public class GitHubRibbon extends AbstractComponent {

    private final String repo;
    private final Style style;

    /**
     * Defines the style of the GitHub ribbon.
     */
    public static enum Style {
        /**
         * The flag sets the corner: true places the image at the top right, false at the top left.
         */
        RED_LEFT(false, "https://s3.amazonaws.com/github/ribbons/forkme_left_red_aa0000.png"),
        GREEN_LEFT(false, "https://s3.amazonaws.com/github/ribbons/forkme_left_green_007200.png"),
        BLACK_LEFT(false, "https://s3.amazonaws.com/github/ribbons/forkme_left_darkblue_121621.png"),
        ORANGE_LEFT(false, "https://s3.amazonaws.com/github/ribbons/forkme_left_orange_ff7600.png"),
        GRAY_LEFT(false, "https://s3.amazonaws.com/github/ribbons/forkme_left_gray_6d6d6d.png"),
        WHITE_LEFT(false, "https://s3.amazonaws.com/github/ribbons/forkme_left_white_ffffff.png"),
        RED_RIGHT(true, "https://s3.amazonaws.com/github/ribbons/forkme_right_red_aa0000.png"),
        GREEN_RIGHT(true, "https://s3.amazonaws.com/github/ribbons/forkme_right_green_007200.png"),
        BLACK_RIGHT(true, "https://s3.amazonaws.com/github/ribbons/forkme_right_darkblue_121621.png"),
        ORANGE_RIGHT(true, "https://s3.amazonaws.com/github/ribbons/forkme_right_orange_ff7600.png"),
        GRAY_RIGHT(true, "https://s3.amazonaws.com/github/ribbons/forkme_right_gray_6d6d6d.png"),
        WHITE_RIGHT(true, "https://s3.amazonaws.com/github/ribbons/forkme_right_white_ffffff.png");

        private final String src;
        private final boolean right;

        Style(final boolean right, final String src) {
            this.src = src;
            this.right = right;
        }

        private String getSrc() {
            return src;
        }

        private boolean isRight() {
            return right;
        }

    }

    /**
     * Creates a ribbon for the given GitHub repository
     *
     * @param repo the GitHub repository in the format "owner/repo"
     */
    public GitHubRibbon(final String repo) {
        // With no style given, the ribbon is red and in the top right corner.
        this(repo, Style.RED_RIGHT);
    }

    /**
     * Creates a ribbon with the given style
     *
     * @param repo  the GitHub repository in the format "owner/repo"
     * @param style the style of the ribbon
     */
    public GitHubRibbon(final String repo, final Style style) {
        this.repo = repo;
        // Must not be null, because paintContent reads the image URL and side from it.
        this.style = style;
    }

    @Override
    public void paintContent(final PaintTarget target) throws PaintException {
        super.paintContent(target);
        // These attribute names must match the names VGitHubRibbon reads in updateFromUIDL.
        target.addAttribute("repo", repo);
        target.addAttribute("src", style.getSrc());
        target.addAttribute("right", style.isRight());
    }

}
