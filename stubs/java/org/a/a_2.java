// Stand-in for Jsoup's entry point (shrunk name org.a.a_2): parses with org.jsoup.
package org.a;

import org.jsoup.Jsoup;

public class a_2 {

    public static org.a.c.g a(String html) { return new org.a.c.g(Jsoup.parse(html)); } // parse
}
