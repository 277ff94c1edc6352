/*
 * Client-side widget that reads the repository, image source and side attributes sent by the
 * server and shows the ribbon as a popup pinned to a top corner. The widget itself is an empty
 * div, and the visible ribbon lives in the popup created on the first paint. A right-side ribbon
 * also registers a window resize handler, and detaching hides the popup and removes that handler,
 * clearing both fields.
 */
package org.vaadin.githubribbon.gwt.client;

import com.google.gwt.dom.client.DivElement;
import com.google.gwt.dom.client.Document;
import com.google.gwt.event.logical.shared.ResizeEvent;
import com.google.gwt.event.logical.shared.ResizeHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.Widget;
import com.vaadin.terminal.gwt.client.ApplicationConnection;
import com.vaadin.terminal.gwt.client.Paintable;
import com.vaadin.terminal.gwt.client.UIDL;

public class VGitHubRibbon extends Widget implements Paintable {

    /**
     * Sets the right-side ribbon's distance from the right edge: its left edge goes at window
     * width minus this value, e.g. 1024 - 149 = 875.
     */
    private static final int IMG_WIDTH = 149;

    private RibbonPopup popup;

    private HandlerRegistration resizeRegistration;

    public VGitHubRibbon() {
        final DivElement div = Document.get().createDivElement();
        setElement(div);
    }

    public void updateFromUIDL(final UIDL uidl, final ApplicationConnection client) {
        // When updateComponent returns true, this update has been handled by the framework, so no
        // ribbon work is done.
        if (client.updateComponent(this, uidl, true)) {
            return;
        }

        if (popup != null) {
            // The popup is created only once; repaints are ignored
            return;
        }

        final String repo = uidl.getStringAttribute("repo");
        final String src = uidl.getStringAttribute("src");
        final boolean right = uidl.getBooleanAttribute("right");

        // The repository string is appended unchanged, so an owner/repo value becomes the link
        // path.
        final String ref = "http://github.com/" + repo;
        popup = new RibbonPopup(src, ref);

        if (right) {
            popup.setPopupPositionAndShow(new PopupPanel.PositionCallback() {
                public void setPosition(final int offsetWidth, final int offsetHeight) {
                    // The measured offset sizes are ignored, and only the window width decides the
                    // position.
                    popup.setPopupPosition(Window.getClientWidth() - IMG_WIDTH, 0);
                }
            });

            // Keeps the right ribbon flush with the new width. This handler is removed on detach.
            resizeRegistration = Window.addResizeHandler(new ResizeHandler() {
                public void onResize(final ResizeEvent event) {
                    if (popup != null) {
                        popup.setPopupPosition(event.getWidth() - IMG_WIDTH, 0);
                    }
                }
            });
        } else {
            popup.setPopupPositionAndShow(new PopupPanel.PositionCallback() {
                public void setPosition(final int offsetWidth, final int offsetHeight) {
                    popup.setPopupPosition(0, 0);
                }
            });
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (popup != null) {
            popup.hide();
            // Clearing the popup lets a later paint create a new popup and a new resize handler.
            popup = null;
        }
        if (resizeRegistration != null) {
            resizeRegistration.removeHandler();
            resizeRegistration = null;
        }
    }
}
