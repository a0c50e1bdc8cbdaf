/*
 * Defines a two-level tree under the base directory. A cache branch holds five children and a
 * resource branch holds three, and the list goes back to the DirectoryContext constructor.
 */
package com.weibo.game.dir;

import java.util.ArrayList;
import java.util.List;

public class DirectoryContextExample extends DirectoryContext {


    public DirectoryContextExample(String dir) {
        super(dir);
    }

    @Override
    protected List<Directory> initDirectories() {
        ArrayList<Directory> dirs = new ArrayList<>();
        // The returned cache node gets its children through its own addChild, not through the dirs
        // list, so they nest one level deeper.
        Directory cache = AddChild(dirs, DirType.CACHE, "android/data/cache");
        cache.addChild(DirType.DATA, "xml");
        cache.addChild(DirType.IMAGE, "image");
        cache.addChild(DirType.LOG, "log");
        cache.addChild(DirType.HTTP, "http");
        cache.addChild(DirType.SCREENSHOT, "screenshot");

        Directory resource = AddChild(dirs, DirType.RESURCE, "resource");
        resource.addChild(DirType.LOCAL, "Local");
        resource.addChild(DirType.DOWNLOAD, "DOWNLOAD");
        resource.addChild(DirType.USER, "USER");
        return dirs;
    }
}
