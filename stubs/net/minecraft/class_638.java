// Stand-in for Minecraft's ClientWorld (class_638), plain: its rain and thunder.
package net.minecraft;

public class class_638 {
    private float rainGradient;
    private float thunderGradient;

    public boolean method_8419() {
        return rainGradient > 0;
    }

    public void method_8519(float gradient) {
        rainGradient = gradient;
    }

    public void method_8496(float gradient) {
        thunderGradient = gradient;
    }
}
