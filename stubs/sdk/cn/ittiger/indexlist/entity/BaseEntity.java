// Stand-in for IndexStickyView (cn.ittiger.indexlist; no registry here serves it): an item of an
// index list; its index field (a name) decides its letter group.
package cn.ittiger.indexlist.entity;

public interface BaseEntity {
    String getIndexField();
}
