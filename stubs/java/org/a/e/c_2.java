// Stand-in for Jsoup's Elements (shrunk name org.a.e.c_2): a list of wrapped org.jsoup Elements.
package org.a.e;

import org.a.c.i;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;

public class c_2 extends ArrayList<i> {

    public c_2(Elements elements) {
        for (Element element : elements) add(new i(element));
    }
}
