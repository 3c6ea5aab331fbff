// Stand-in for the game engine: TMX map loader (orthogonal map, one tileset image, CSV or <tile gid> layer data), only the members this project calls.
package com.badlogic.gdx.graphics.g2d.a;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.k;
import com.badlogic.gdx.utils.l;
import java.io.IOException;

public final class b {
    private b() {}

    /** Reads a TMX file. */
    public static f a(FileHandle tmx) {
        l root;
        try {
            root = new k().parse(tmx);
        } catch (IOException ex) {
            throw new RuntimeException("Error loading map: " + tmx, ex);
        }
        f map = new f();
        map.g = Integer.parseInt(root.a("width"));
        map.h = Integer.parseInt(root.a("height"));
        map.i = Integer.parseInt(root.a("tilewidth"));
        map.j = Integer.parseInt(root.a("tileheight"));
        for (int n = 0; n < root.b(); n++) {
            l child = root.getChild(n);
            String name = child.getName();
            if (name.equals("properties")) {
                for (int p = 0; p < child.b(); p++) {
                    l property = child.getChild(p);
                    String value = property.a("value");
                    map.d.put(property.a("name"), value != null ? value : property.c());
                }
            } else if (name.equals("tileset") && map.image == null) {
                // Only the first tileset is read, whereas libGDX's TMX loader loads every tileset.
                if (child.a("firstgid") != null) map.firstGid = Integer.parseInt(child.a("firstgid"));
                l image = child.c("image");
                if (image != null) map.image = image.a("source");
            } else if (name.equals("layer")) {
                map.a.add(layer(child));
            }
        }
        return map;
    }

    private static g layer(l element) {
        int cols = Integer.parseInt(element.a("width")), rows = Integer.parseInt(element.a("height"));
        g layer = new g();
        layer.b = new int[rows][cols];
        l data = element.c("data");
        if (data == null) return layer;
        int cell = 0;
        if ("csv".equals(data.a("encoding"))) {
            for (String gid : data.c().split(",")) {
                if (cell >= rows * cols) break;
                if (!gid.trim().isEmpty()) {
                    layer.b[cell / cols][cell % cols] = (int) (Long.parseLong(gid.trim()) & 0x1FFFFFFF);
                    cell++;
                }
            }
        } else {
            // Any encoding but csv is read from <tile gid> children only, whereas libGDX's loader
            // also decodes base64 data, optionally zlib or gzip compressed.
            for (int t = 0; t < data.b() && cell < rows * cols; t++, cell++) {
                String gid = data.getChild(t).a("gid");
                layer.b[cell / cols][cell % cols] = gid == null ? 0 : (int) (Long.parseLong(gid.trim()) & 0x1FFFFFFF);
            }
        }
        return layer;
    }
}
