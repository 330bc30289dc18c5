/*
 * Stand-in for LitePal 1.x's ClusterQuery (org.litepal.crud), which no registry serves:
 * where(...).order(...).limit(...).offset(...).find(Class) over the model's table.
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    String[] mConditions;
    String mOrderBy;
    String mLimit;
    String mOffset;

    ClusterQuery() {
    }

    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        mLimit = String.valueOf(value);
        return this;
    }

    /** Takes effect together with limit, as in LitePal. */
    public ClusterQuery offset(int value) {
        mOffset = String.valueOf(value);
        return this;
    }

    public synchronized <T> List<T> find(Class<T> modelClass) {
        String limit = mLimit;
        if (mOffset != null && mLimit != null) {
            limit = mOffset + "," + mLimit;
        }
        return DataSupport.query(modelClass, mConditions, mOrderBy, limit);
    }
}
