package com.galvezo.invoice.main.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of catalogue items: the items, the total count and the number of pages.
 */
public class ItemListModel {

    private int count = 0;
    private List<ItemModel> data = new ArrayList<>();
    private int pages = 0;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ItemModel> getData() {
        return data;
    }

    public void setData(List<ItemModel> data) {
        this.data = data;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
