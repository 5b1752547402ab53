// Stand-in for Minecraft's MutableText (class_5250), plain: text that others can be appended to.
package net.minecraft;

public class class_5250 implements class_2561 {
    private String text;

    public class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_10852(class_2561 sibling) {
        text += sibling.getString();
        return this;
    }

    @Override
    public String getString() {
        return text;
    }
}
