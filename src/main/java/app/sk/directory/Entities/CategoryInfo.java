/*
 * Holds one category from the dashboard response, its id, name and image string, filled field by
 * field through setters by the dashboard parser; Serializable, so instances can pass through Java
 * serialization.
 */
package app.sk.directory.Entities;

import java.io.Serializable;

public class CategoryInfo implements Serializable {
     int CatId;
     String CategoriesName;
     String CatImage;

    public int getCatId() {
        return CatId;
    }

    public void setCatId(int catId) {
        CatId = catId;
    }

     public String getCategoriesName() {
        return CategoriesName;
    }

     public void setCategoriesName(String categoriesName) {
        CategoriesName = categoriesName;
    }

     public String getCatImage() {
        return CatImage;
    }

    public void setCatImage(String catImage) {
        CatImage = catImage;
    }  }
