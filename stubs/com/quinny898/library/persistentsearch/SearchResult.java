/* Stand-in for the persistent search box library's result item (com.quinny898.library.persistentsearch): a title only. */
package com.quinny898.library.persistentsearch;

public class SearchResult {
    public String title;

    public SearchResult(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
