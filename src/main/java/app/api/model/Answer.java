package app.api.model;

public class Answer {
    public String text;
    public boolean selected;
}
