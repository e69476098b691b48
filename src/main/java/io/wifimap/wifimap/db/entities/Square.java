/*
 * Plain record of a cell with integer x, y, zoom and level, a primitive updatedAt and a boxed id,
 * and no logic.
 */
package io.wifimap.wifimap.db.entities;

public class Square {

  /**
   * The id is the only boxed field and stays null until it is assigned; the other fields read 0
   * after the no-argument constructor.
   */
  private Long id;

  private int x;

  private int y;

  private int zoom;

  private int level;

  private long updatedAt;

  public Square() {

  }

  /**
   * Unlike the no-argument constructor, this one sets every field, the id included.
   */
  public Square(Long id, int x, int y, int zoom, int level, long updatedAt) {
    this.id = id;
    this.x = x;
    this.y = y;
    this.zoom = zoom;
    this.level = level;
    this.updatedAt = updatedAt;
    
  }

  public Long getId() {
    return id;
  }

  public void setX(int x) {
    this.x = x;
  }

  public void setUpdatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public int getX() {
    return this.x;
  }

  public void setY(int y) {
    this.y = y;
  }

  public int getY() {
    return this.y;
  }

  public void setZoom(int zoom) {
    this.zoom = zoom;
  }

  public int getZoom() {
    return this.zoom;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public int getLevel() {
    return this.level;
  }

  public long getUpdatedAt() {
    return this.updatedAt;
  }


}
