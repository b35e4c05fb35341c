package com.obralix.translate.data.models;

/**
 * visitCount is a plain int that starts at 0 with the no-argument constructor. It changes only
 * through setVisitCount; nothing here increments it.
 */
public class WebHistory {
    private Long id;

    private String url;

    private String title;

    private int visitCount;

    /** Not stored: 0 for a history row; web suggestions read from JSON carry their own type. */
    private int type;

    /** Not stored: the text of a web suggestion. */
    private String text;

    public WebHistory(Long id, String url, String title, int visitCount) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.visitCount = visitCount;
    }

    public WebHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
