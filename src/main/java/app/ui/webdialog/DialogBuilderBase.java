/*
 * Public lists, one for each item category, that start empty and are filled and read in place by
 * WebViewDialogBuilder. The fields jump from six to eight, and no field is named for a seventh
 * category.
 */
package app.ui.webdialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists that WebViewDialogBuilder.addByCategory fills, one a category.
 */
public class DialogBuilderBase {
    /**
     * WebViewDialogBuilderTest finds items of category 1 and category 7 here, kept in the order
     * they were added.
     */
    public List<DialogItem> typeOneItems = new ArrayList<DialogItem>();
    public List<DialogItem> typeTwoItems = new ArrayList<DialogItem>();
    /**
     * WebViewDialogBuilderTest finds an item of category 16 in this list.
     */
    public List<DialogItem> typeThreeItems = new ArrayList<DialogItem>();
    public List<DialogItem> typeFourItems = new ArrayList<DialogItem>();
    public List<DialogItem> typeFiveItems = new ArrayList<DialogItem>();
    public List<DialogItem> typeSixItems = new ArrayList<DialogItem>();
    public List<DialogItem> typeEightItems = new ArrayList<DialogItem>();
    public List<DialogItem> typeNineItems = new ArrayList<DialogItem>();
    public List<DialogItem> typeTenItems = new ArrayList<DialogItem>();
    public List<DialogItem> typeElevenItems = new ArrayList<DialogItem>();
    public List<DialogItem> typeTwelveItems = new ArrayList<DialogItem>();
    public List<DialogItem> typeThirteenItems = new ArrayList<DialogItem>();
    public List<DialogItem> typeFourteenItems = new ArrayList<DialogItem>();
    /**
     * WebViewDialogBuilderTest finds an item of category 15 here.
     */
    public List<DialogItem> typeFifteenItems = new ArrayList<DialogItem>();
}
