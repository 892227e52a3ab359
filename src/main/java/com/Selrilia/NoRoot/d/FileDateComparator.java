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

    // Returns the later of both modification times, truncated to int
    public int compareByModified(File file1, File file2) {
        long lastModified = file1.lastModified() > file2.lastModified() ? file1.lastModified() : file2.lastModified();
        return (int) lastModified;
    }
}
