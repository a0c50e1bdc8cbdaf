/*
 * Builds an in-memory directory tree whose root is the given base directory name, typed APP_BASE.
 * Subclasses supply the children through initDirectories, which the constructor calls. A null or
 * empty result leaves the root without children.
 */
package com.weibo.game.dir;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 配置上下文
 * <p>
 * 通过配置目录，加载具体上下文
 */
public abstract class DirectoryContext {

    public Directory getBaseDirectory() {
        return mBaseDirectory;
    }


    protected Directory mBaseDirectory;

    /**
     * 加载目录
     */
    public DirectoryContext(String dir) {
        Directory dirBase = new Directory();
        dirBase.setName(dir);
        dirBase.setType(DirType.APP_BASE);

        mBaseDirectory = dirBase;

        // Runs inside the superclass constructor, so a subclass's own instance fields are not yet
        // initialized when its initDirectories executes.
        List<Directory> directories = initDirectories();
        if (directories != null && directories.size() > 0) {
            dirBase.addChildren(directories);
        }
    }


    /**
     * Appends the new node to dirs and returns it, so callers can hang grandchildren on it.
     */
    protected Directory AddChild(ArrayList<Directory> dirs, DirType type, String name) {
        Directory directory = new Directory();
        directory.setType(type);
        directory.setName(name);
        dirs.add(directory);
        return directory;
    }


    /**
     * 加载子目录
     */
    protected abstract List<Directory> initDirectories();

}
