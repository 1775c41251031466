/*
 * Holds the paging fields under the names the view models send. The getters and setters map the
 * screen-side names onto those fields, and setPage derives skipCount.
 */
package app.api.request;

/**
 * One page of a list, and the item it belongs to. The screens set the page as pageSize and
 * page (or pageNumber, 1-based) and the item as seminarId or parentId; the view models send them
 * as maxResultCount, currentPage, skipCount and id.
 */
public class PageRequest extends RequestParams {
    public int maxResultCount;
    public int currentPage;
    public int skipCount;
    public long id;
    public int courseId;

    public int getPageSize() {
        return maxResultCount;
    }

    public void setPageSize(int pageSize) {
        maxResultCount = pageSize;
    }

    public int getPage() {
        return currentPage;
    }

    public void setPage(int page) {
        currentPage = page;
        // skipCount uses the page size already set, so call setPageSize first. Size 20 and page 3
        // give a skip of 40; page 1 gives 0.
        skipCount = (page - 1) * maxResultCount;
    }

    public int getPageNumber() {
        return currentPage;
    }

    public void setPageNumber(int pageNumber) {
        setPage(pageNumber);
    }

    public long getSeminarId() {
        return id;
    }

    public void setSeminarId(long seminarId) {
        id = seminarId;
    }

    public int getParentId() {
        // Narrows the shared id to int; seminarId and parentId are one field.
        return (int) id;
    }

    public void setParentId(int parentId) {
        id = parentId;
    }
}
