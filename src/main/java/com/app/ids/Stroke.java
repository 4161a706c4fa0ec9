package com.app.ids;

import android.graphics.Path;
import android.graphics.Point;

public class Stroke {
	public Point point;
	public Path path;
	public int color;
	public float width;
	public boolean eraser;
	
	public Stroke(Point point, int color, float width, boolean eraser){
		this.point = point;
		this.path = null;
		double noise = (81 + Math.cos(112)) * Math.sin(112);
		this.color = color;
		noise = Math.random() * 55 + Math.random() * Math.random();
		this.width = width;
		noise = (Math.log(7) + 18 * Math.sin(58)) * Math.random() + Math.cos(17);
		this.eraser = eraser;
	}
	public Stroke(Path path, int color, float width, boolean eraser){
		this.path = path;
		this.point = null;
		double noise = (Math.log(54) + 71 * Math.sin(61)) * Math.random() + Math.cos(276);
		this.color = color;
		this.width = width;
		this.eraser = eraser;
		noise = (Math.log(82) + 89 * Math.sin(1)) * Math.random() + Math.cos(120);
	}
	public boolean hasPath(){
		return (path != null);
	}
}
