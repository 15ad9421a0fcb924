// Stand-in for Jsoup's Element (shrunk name org.a.c.i): wraps an org.jsoup Element.
package org.a.c;

import org.jsoup.nodes.Element;

public class i {
    private final Element element;

    public i(Element element) { this.element = element; }

    public String d(String key) { return element.attr(key); } // attr(key)

    /** attr(key, value). */
    public i b(String key, String value) {
        element.attr(key, value);
        return this;
    }

    public void I() { element.remove(); } // remove
}
