/*
 * Builds the save-list rows from every stored ImageItem. loadListImages reads all rows with DBFlow
 * on the calling thread, orders them by descending id, marks where the date changes, pairs
 * consecutive same-date portrait images into one row, then passes the finished list to the view in
 * a single callback.
 */
package com.calsatro.photox.screens.savelist;

import com.calsatro.photox.model.ImageItem;
import com.calsatro.photox.model.SaveListItem;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SaveListPresenter {
    private SaveListMvpView saveListMvpView;

    public SaveListPresenter(SaveListMvpView saveListMvpView) {
        this.saveListMvpView = saveListMvpView;
    }

    public void loadListImages() {
        List<SaveListItem> list = new ArrayList<>();
        List<ImageItem> imageItems = SQLite.select().from(ImageItem.class).queryList();
        // Newest first
        Collections.sort(imageItems, (item1, item2) -> {
            // Returns 1 when item1's id is smaller, so larger ids come first; equal ids compare as
            // 0.
            if (item1.getId() < item2.getId()) {
                return 1;
            }
            if (item1.getId() > item2.getId()) {
                return -1;
            }
            return 0;
        });
        for (int x = 0; x < imageItems.size(); x++) {
            ImageItem item = imageItems.get(x);
            String itemDate = item.getDate();
            SaveListItem saveListItem = new SaveListItem();
            saveListItem.setDate(itemDate);
            saveListItem.setImagePath1(item.getImagePath());
            // The date header shows on the first row and whenever the date differs from the
            // previous list element; dates d1, d1, d2 give true, false, true.
            if (x == 0) {
                saveListItem.setShowDate(true);
            } else {
                String previousDate = imageItems.get(x - 1).getDate();
                if (previousDate.equals(itemDate)) {
                    saveListItem.setShowDate(false);
                } else {
                    saveListItem.setShowDate(true);
                }
            }
            // Two portrait images of the same date share one row (type 1)
            if (item.getWidth() < item.getHeight()) {
                // For sorted items A portrait d1, B portrait d1, C landscape d1, D portrait d2: A
                // and B share one type 1 row, C becomes type 0, and D, being last, type 3. A
                // portrait followed by a same-date landscape is type 2; one followed by another
                // date is type 3.
                if ((x + 1) < imageItems.size()) {
                    ImageItem nextItem = imageItems.get(x + 1);
                    String nextItemDate = nextItem.getDate();
                    if (itemDate.equals(nextItemDate)) {
                        if (nextItem.getWidth() < nextItem.getHeight()) {
                            saveListItem.setImagePath2(nextItem.getImagePath());
                            saveListItem.setType(1);
                            // Skips the paired image so the loop's own increment moves past both;
                            // the next row's date check then compares against that paired image,
                            // which has the same date as the first.
                            x += 1;
                        } else {
                            saveListItem.setType(2);
                        }
                    } else {
                        saveListItem.setType(3);
                    }
                } else {
                    saveListItem.setType(3);
                }
            } else {
                saveListItem.setType(0);
            }
            list.add(saveListItem);
        }
        saveListMvpView.onImageLoaded(list);
    }

}
