/*
 * Mutable tree node holding a name, a DirType and its child list; addChild builds a new child,
 * addChildren attaches existing ones.
 */
package com.weibo.game.dir;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录：一个带名称和类型的目录，可挂子目录
 */
public class Directory {

    // 目录名（相对上级目录的路径）
    private String name;
    // 目录类型
    private DirType type;
    // 子目录
    private List<Directory> children = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setType(DirType type) {
        this.type = type;
    }

    /**
     * Adds a child of the given type and name and returns it, so callers can nest below it.
     */
    public Directory addChild(DirType type, String name) {
        Directory child = new Directory();
        child.setType(type);
        child.setName(name);
        children.add(child);
        return child;
    }

    /**
     * The nodes are appended as they are, duplicates included; the given list itself is not kept.
     */
    public void addChildren(List<Directory> directories) {
        children.addAll(directories);
    }
}
