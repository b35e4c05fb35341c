/*
 * Holds one page element's id with its original and translated text arrays, and finds the element
 * that shares its id in a list.
 */
package com.obralix.translate.ui.website;

import java.util.ArrayList;

public class ElementObject {

    private String id;
    private String[] contents;
    private String[] translatedContents;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    String[] getContents() {
        return contents;
    }

    void setContents(String[] contents) {
        this.contents = contents;
    }

    public String[] getTranslatedContents() {
        return translatedContents;
    }

    void setTranslatedContents(String[] translatedContents) {
        this.translatedContents = translatedContents;
    }

    ElementObject findIn(ArrayList<ElementObject> elements) {
        for (ElementObject e : elements) {
            // Calls equals on each listed element's id, so a null id in the list throws, and the
            // first match wins when ids repeat.
            if (e.getId().equals(this.id)) {
                return e;
            }
        }
        return null;
    }
}
