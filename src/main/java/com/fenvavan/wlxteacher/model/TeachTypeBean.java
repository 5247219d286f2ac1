/*
 * Read-only tree of teaching types: a code, a message and a list of named groups, each with
 * ChildsBean entries holding a code, a name and two flags. Only haveSkill can be changed after the
 * object is built.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class TeachTypeBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        /**
         * Null, not empty, when a group has no childs key.
         */
        private List<ChildsBean> childs;

        public String getName() {
            return name;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public static class ChildsBean {

            private String code;
            private String name;
            /**
             * haveSkill has a setter and canDelete has none, so only the first can be toggled on
             * an entry already built.
             */
            private boolean haveSkill;
            private boolean canDelete;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public boolean isHaveSkill() {
                return haveSkill;
            }

            public boolean isCanDelete() {
                return canDelete;
            }

            /**
             * Changes only this in-memory entry.
             */
            public void setHaveSkill(boolean haveSkill) {
                this.haveSkill = haveSkill;
            }
        }
    }
}
