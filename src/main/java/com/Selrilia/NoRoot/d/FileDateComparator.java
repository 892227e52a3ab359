/*
 * Raw Comparator that HomeFragment uses to sort File arrays by modification time; any object that
 * is not a File throws ClassCastException.
 */
package com.Selrilia.NoRoot.d;

import java.io.File;
import java.util.Comparator;

class FileDateComparator implements Comparator {
    final HomeFragment fragment;

    FileDateComparator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareByModified((File) object1, (File) object2);
    }

    // Orders the files by modification time, newest first
    public int compareByModified(File file1, File file2) {
        // Example: file1 at 2000 ms and file2 at 1000 ms gives 1000 compareTo 2000, which is
        // negative, so file1 sorts first.
        return Long.valueOf(file2.lastModified()).compareTo(file1.lastModified());
    }
}
