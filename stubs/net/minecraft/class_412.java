// Stand-in for Minecraft's ConnectScreen (class_412), plain: opening it starts a connection that the game completes.
package net.minecraft;

public class class_412 extends class_437 {
    public final class_639 address;
    public final class_642 info;

    private class_412(class_639 address, class_642 info) {
        this.address = address;
        this.info = info;
    }

    public static void method_36877(class_437 parent, class_310 client, class_639 address, class_642 info, boolean quickPlay,
            Object transferState) {
        client.method_1507(new class_412(address, info));
    }
}
