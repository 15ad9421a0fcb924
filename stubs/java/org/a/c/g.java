// Stand-in for Jsoup's Document (shrunk name org.a.c.g): wraps an org.jsoup Document.
package org.a.c;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class g extends i {
    private final Document document;

    public g(Document document) {
        super(document);
        this.document = document;
    }

    public String y() { return document.text(); } // text
    public org.a.e.c_2 f(String cssQuery) { return new org.a.e.c_2(document.select(cssQuery)); } // select

    /** selectFirst. */
    public i g(String cssQuery) {
        Element element = document.selectFirst(cssQuery);
        return element == null ? null : new i(element);
    }

    public String B() { return document.outerHtml(); } // outerHtml
}
