// Stand-in for Minecraft's ChatHud (class_338), plain: the chat's lines, oldest first.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    public final List<class_303> field_2061 = new ArrayList<>();

    public void method_1812(class_2561 message) {
        field_2061.add(new class_303(message));
    }
}
