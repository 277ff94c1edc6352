/*
 * Builds a popup that shows an image wrapped in a link, so clicking the ribbon follows the given
 * address.
 */
package org.vaadin.githubribbon.gwt.client;

import com.google.gwt.user.client.ui.Anchor;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PopupPanel;

public class RibbonPopup extends PopupPanel {

    public RibbonPopup(final String imgUrl, final String ref) {
        // Passing false turns off auto-hide, so clicks elsewhere on the page leave the ribbon
        // visible.
        super(false);

        setStylePrimaryName("githubribbon-popup");

        final Anchor link = new Anchor();
        link.setStylePrimaryName("githubribbon-link");
        link.setHref(ref);

        final Image image = new Image(imgUrl);
        image.setStylePrimaryName("githubribbon-image");

        // The image's DOM element goes directly into the anchor.
        link.getElement().appendChild(image.getElement());
        setWidget(link);
    }

}
