// Stand-in for the game engine: XML element, only the members this project calls.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class l {
    final String name;
    final Map<String, String> attributes = new LinkedHashMap<>();
    final List<l> children = new ArrayList<>();
    final StringBuilder text = new StringBuilder();

    l(String name) { this.name = name; }

    /** The tag name (engine internal: the map loader reads it). */
    public String getName() { return name; }

    /** Number of child elements. */
    public int b() { return children.size(); }

    /** Child element at the index. */
    public l getChild(int index) { return children.get(index); }

    /** The attribute, or null when absent. */
    public String a(String attribute) { return attributes.get(attribute); }

    /** The first child element with the name, or null when absent. */
    public l c(String childName) {
        for (l child : children) if (child.name.equals(childName)) return child;
        return null;
    }

    /** The element's own text, trimmed ("" when it has none). */
    public String c() { return text.toString().trim(); }

    @Override
    public String toString() {
        // Everything goes on one line here; libGDX's Element.toString puts the text and each child
        // on its own indented line.
        StringBuilder out = new StringBuilder("<").append(name);
        for (Map.Entry<String, String> at : attributes.entrySet())
            out.append(' ').append(at.getKey()).append("=\"").append(at.getValue()).append('"');
        if (children.isEmpty() && text.length() == 0) return out.append("/>").toString();
        out.append('>').append(c());
        for (l child : children) out.append(child);
        return out.append("</").append(name).append('>').toString();
    }
}
