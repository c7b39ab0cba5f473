/*
 * Pairs a module name with an image path, both set through the constructors or the setters.
 */
package com.pelronex.chromebookapp.pojo;

public class SandefjordImages {

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    /**
     * Package-private, so code in this package can also read or write it directly, bypassing the
     * setter.
     */
    String module_name;

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    String image_path;

    /**
     * The no-argument constructor leaves both fields null.
     */
    public SandefjordImages()
    {
        super();
    }
    public SandefjordImages(String module_name,String image_path)
    {
        this.module_name=module_name;
        this.image_path=image_path;
    }
}
