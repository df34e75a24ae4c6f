// Stand-in for Minecraft's ModelRenderer (not the real game class): one model part's angles and pivot.
package net.minecraft.client.renderer.model;

import java.util.Locale;

public class ModelRenderer {
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    public float field_78797_d;

    public void func_217177_a(ModelRenderer other) {
        field_78795_f = other.field_78795_f;
        field_78796_g = other.field_78796_g;
        field_78808_h = other.field_78808_h;
        field_78797_d = other.field_78797_d;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%.3f,%.3f,%.3f/%.2f", field_78795_f, field_78796_g, field_78808_h, field_78797_d);
    }
}
