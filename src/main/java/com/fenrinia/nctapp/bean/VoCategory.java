/*
 * Holds one page of product categories: a list of ProductType entries plus a total count, each a
 * mutable bean filled through setters or a field-reflecting mapper and read back through getters.
 * total is stored independently of the list, so nothing here keeps it equal to the list's size,
 * and either may be absent (null list, zero total) after partial filling. toString nests each
 * entry's own toString, giving a one-line dump of the whole page for logging.
 */
package com.fenrinia.nctapp.bean;

import java.io.Serializable;
import java.util.List;

public class VoCategory implements Serializable {

    /**
     * Stays null until set; toString then prints null rather than an empty list.
     */
    private List<ProductType> productTypeVOList;
    private int total;

    public List<ProductType> getProductTypeVOList() {
        return productTypeVOList;
    }

    public int getTotal() {
        return total;
    }

    public void setProductTypeVOList(List<ProductType> productTypeVOList) {
        this.productTypeVOList = productTypeVOList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "VoCategory{" +
                "total=" + total +
                ", productTypeVOList=" + productTypeVOList +
                '}';
    }

    /**
     * Being a non-static inner class, every ProductType holds a hidden reference to the VoCategory
     * that created it, so it must be built through an existing VoCategory, as in category.new
     * ProductType(), and Java serialization of an entry also writes that enclosing object.
     */
    public class ProductType implements Serializable {
        private long topId;
        private String typeName;
        private int level;
        private String id;
        private String createTime;
        private int status;
        private int isDeleted;

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public int getLevel() {
            return level;
        }

        public int getStatus() {
            return status;
        }

        public long getTopId() {
            return topId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTopId(long topId) {
            this.topId = topId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        @Override
        public String toString() {
            return "ProductType{" +
                    "topId=" + topId +
                    ", typeName='" + typeName + '\'' +
                    ", level=" + level +
                    ", id='" + id + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", status=" + status +
                    ", isDeleted=" + isDeleted +
                    '}';
        }
    }
}
