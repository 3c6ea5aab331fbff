// Stand-in for the game engine: XML reader (parsing handed to the JDK/Android DOM parser), only the members this project calls.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;
import java.io.IOException;
import java.io.InputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class k {
    /** Parses a document and returns its root element; a malformed document throws. */
    public l a(InputStream input) {
        try {
            return convert(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input).getDocumentElement());
        } catch (Exception ex) {
            throw new RuntimeException("Error parsing XML", ex);
        }
    }

    /** Parses a file. */
    public l parse(FileHandle file) throws IOException {
        try (InputStream in = file.b()) {
            return a(in);
        } catch (RuntimeException ex) {
            throw new IOException("Error parsing file: " + file, ex);
        }
    }

    private static l convert(Element element) {
        l out = new l(element.getTagName());
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++)
            out.attributes.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) out.children.add(convert((Element) child));
            else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
                out.text.append(child.getNodeValue());
        }
        return out;
    }
}
