/*
 * Names a category. Two instances with the same key count as one in sets and maps, whatever their
 * title text.
 */
package tn.multisite.api.data;

/**
 * An autoreply category: its key and the text shown for it. Equal by key.
 */
public class AutoreplyTitleMs {

    private final String key;
    private final String title;

    public AutoreplyTitleMs(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        // title is ignored, so ("a","X") equals ("a",null). A null key throws NullPointerException
        // here.
        return o instanceof AutoreplyTitleMs && key.equals(((AutoreplyTitleMs) o).key);
    }

    @Override
    public int hashCode() {
        // Must stay based on the key alone to agree with equals. A null key throws here too.
        return key.hashCode();
    }
}
