/*
 * Namespace of nested types only: Data holds no fields, and Data.Timeline keeps one timeline
 * entry's type, text, first-resource type and a list of ResourceBean items.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class StudentDetail {

    public static class Data {

        public static class Timeline {

            private String type;
            private String content;
            /**
             * A separate string beside the list; nothing here checks it against resources, which
             * may be null or empty.
             */
            private String resource_list_first_type;
            private List<ResourceBean> resources;

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getResource_list_first_type() {
                return resource_list_first_type;
            }

            public List<ResourceBean> getResources() {
                return resources;
            }
        }
    }
}
