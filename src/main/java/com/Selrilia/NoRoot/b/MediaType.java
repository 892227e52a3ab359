/*
 * Kind of media file; HomeFragment picks it from the file extension and the play listener uses it
 * to choose a viewer.
 */
package com.Selrilia.NoRoot.b;

public enum MediaType {
    VIDEO,
    IMAGE
}
