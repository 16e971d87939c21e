/*
 * Wraps a list of ImagePreviewItem so it travels as one Serializable object; Java serialization of
 * it succeeds only if each item in the list is serializable too.
 */
package com.peldevio.knowledgerace.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ImagePreviewItemWrapper implements Serializable {
    ArrayList<ImagePreviewItem> itemList;

    public ArrayList<ImagePreviewItem> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<ImagePreviewItem> itemList) {
        this.itemList = itemList;
    }
}
