/*
 * Collects album ids for an edit request.
 */
package com.alvador.campus.android.bean.c2s;

import java.util.ArrayList;
import java.util.List;

public class C2sAlbumEdit {

    private List<String> albumIdList;

    public List<String> getAlbumIdList() {
        return albumIdList;
    }

    public void setAlbumId(String albumId) {
        // Appends rather than replaces, creating the list on first use; a later call to
        // setAlbumIdList discards any ids added here.
        if (albumIdList == null) {
            albumIdList = new ArrayList<>();
        }
        albumIdList.add(albumId);
    }

    public void setAlbumIdList(List<String> albumIdList) {
        this.albumIdList = albumIdList;
    }
}
