/*
 * Holds an immutable text resource and page number, assembled through the Builder that from()
 * returns. ReaderFragment.newInstance reads the resource through getResource().
 */
package viewer;

import android.content.Context;

/**
 * What a ReaderFragment shows: a text resource and the page it belongs to.
 */
public class PageConfig {

    private final String resource;
    private final int pageNo;

    private PageConfig(String resource, int pageNo) {
        this.resource = resource;
        this.pageNo = pageNo;
    }

    public String getResource() {
        return resource;
    }

    public static Builder from(Context context) {
        return new Builder();
    }

    public static class Builder {
        private String resource;
        private int pageNo;

        public Builder setResource(String resource) {
            this.resource = resource;
            return this;
        }

        public Builder setPageNo(int pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        /**
         * Fields that were never set keep their defaults, so such a config carries a null resource
         * and page 0.
         */
        public PageConfig build() {
            return new PageConfig(resource, pageNo);
        }
    }
}
