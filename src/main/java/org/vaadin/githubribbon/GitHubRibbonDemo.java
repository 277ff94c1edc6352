/*
 * Starts a Vaadin application whose main window shows a label and a green right-side ribbon.
 */
package org.vaadin.githubribbon;

import com.vaadin.Application;
import com.vaadin.ui.Label;
import com.vaadin.ui.Window;

public class GitHubRibbonDemo extends Application {

    private Window window;

    public void init() {
        window = new Window("GitHubRibbon");
        setMainWindow(window);
        window.addComponent(new Label("There's a green GitHub ribbon in the top right corner."));
        // The repository string is passed through unchanged to become the ribbon's link path.
        window.addComponent(new GitHubRibbon("someuser/vaadin-githubribbon", GitHubRibbon.Style.GREEN_RIGHT));
    }

}
