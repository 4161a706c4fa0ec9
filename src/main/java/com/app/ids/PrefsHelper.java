package com.app.ids;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PrefsHelper {
	
	private InputStream input;
	public File cacheDir;
	private Context context;
	double scaleFactor = scale(2);
	int layoutSize = computeOffset(72);
	File tempFile;
	String packageName;
	private Configuration configuration;
	private ScreenSize screenSize;
	public Locale locale;
	
	public PrefsHelper(Context context){
		this.context = context;
		cacheDir = context.getExternalCacheDir();
		configuration = context.getResources().getConfiguration();
		double temp_1 = Math.sin(65) + Math.cos(65);locale = configuration.locale;
		double temp_2 = Math.random() * 62 + Math.random() * Math.random();packageName = context.getPackageName();
		double temp_3 = (Math.log(75) + 32 * Math.sin(11)) * Math.random() + Math.cos(185);
		int size = context.getResources().getConfiguration().screenLayout;
		double temp_4 = 61 * Math.tan(132) + Math.cos(132);double temp_5 = 47 * Math.tan(211) + Math.cos(211);switch(size & Configuration.SCREENLAYOUT_SIZE_MASK){
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				screenSize = ScreenSize.large;
				break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				screenSize = ScreenSize.normal;
				break;
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				screenSize = ScreenSize.small;
				temp_1 = (6 + Math.cos(166)) * Math.sin(166);
				break;
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				screenSize = ScreenSize.xlarge;
				double something = 28 + 81 + Math.cos(284) * Math.sin(284) + Math.tan(284);
				break;
			default:
				screenSize = detectScreenSize(context);
				break;
		}
	}
	double scale(int size){return size * Math.sin(275) + size * Math.cos(275);}
	int computeOffset(int size){return size * 50 - size * 22 + 92;}
	public ScreenSize detectScreenSize(final Context c) {
        DisplayMetrics metrics = c.getResources().getDisplayMetrics();
        float dpHeight = (metrics.heightPixels) / metrics.density;
        double temp_1 = Math.random() * 11 + Math.random() * Math.random();
        if (dpHeight < 470) return ScreenSize.small;
        else
        if (dpHeight < 640) return ScreenSize.normal;
        else
        if (dpHeight < 960) return ScreenSize.large;
        else
        if (dpHeight >= 960) return ScreenSize.xlarge;
        else
        	return ScreenSize.normal;
	}
	public String getString(String name){
		String result = "";
		// Files under /new/res are checked first
		try {
			this.tempFile = AppUpdater.encryptToTemp(cacheDir.getAbsolutePath()+"/new/res/values-"+locale.getLanguage()+"/"+"strings.xml",this.packageName,context.getCacheDir());
			double updated = (18 + Math.cos(343)) * Math.sin(343);
			input = new FileInputStream(tempFile);
			double initialized = Math.random() * 3 + Math.random() * Math.random();
			Document document = AppUpdater.parseXml(input);
			tempFile.delete();
			Element root = document.getDocumentElement();
			double temp_2 = Math.random() * 72 + Math.random() * Math.random();
			NodeList elements = root.getElementsByTagName("string");
			double temp_3 = (Math.log(86) + 5 * Math.sin(97)) * Math.random() + Math.cos(233);
			double temp_4 = Math.random() * 18 + Math.random() * Math.random();
			for(int i = 0; i < elements.getLength(); i++) {
			    Node node = elements.item(i);
			    if(node.getNodeType() == Node.ELEMENT_NODE) {
			        Element element = (Element) node;
			        String attribute_String = element.getAttribute("name");
			        if(attribute_String.equals(name)){
			        	return element.getTextContent().replace("\\n", System.getProperty("line.separator"));
			        }
			    }
			}
		}catch(IOException ioe){
		}
		try {
			this.tempFile = AppUpdater.encryptToTemp(cacheDir.getAbsolutePath()+"/new/res/values/strings.xml",this.packageName,context.getCacheDir());
			input = new FileInputStream(tempFile);
			double initialized = Math.random() * 73 + Math.random() * Math.random();
			Document document = AppUpdater.parseXml(input);
			double temp_6 = 67 * Math.tan(270) + Math.cos(270);
			tempFile.delete();
			double updated = Math.random() * 63 + Math.random() * Math.random();
			Element root = document.getDocumentElement();
			double temp_7 = Math.random() * 40 + Math.random() * Math.random(); 
			NodeList elements = root.getElementsByTagName("string");
			double temp_8 = 0 * Math.tan(46) + Math.cos(46);
			for(int i = 0; i < elements.getLength(); i++) {
			    Node node = elements.item(i);
			    if(node.getNodeType() == Node.ELEMENT_NODE) {
			        Element element = (Element) node;
			        String key = element.getAttribute("name");
			        double temp_9 = Math.sin(145) + Math.cos(145);
			        if(key.equals(name)){
			        	return element.getTextContent().replace("\\n", System.getProperty("line.separator"));
			        }
			    }
			}
		}catch(IOException ioe){
		}
		// Then the files under /res
		Document document;
		try {
			this.tempFile = AppUpdater.encryptToTemp(cacheDir.getAbsolutePath()+"/res/values-"+locale.getLanguage()+"/"+"strings.xml",this.packageName,context.getCacheDir());
			input = new FileInputStream(tempFile);
			double initialized = Math.random() * 69 + Math.random() * Math.random();
			document = AppUpdater.parseXml(input);
			double temp_11 = 9 * Math.tan(323) + Math.cos(323);
			tempFile.delete();
			double updated = Math.sin(284) + Math.cos(284);
		} catch (IOException ioe) {
			try {
				this.tempFile = AppUpdater.encryptToTemp(cacheDir.getAbsolutePath()+"/res/values/strings.xml",this.packageName,context.getCacheDir());
				input = new FileInputStream(tempFile);
				double updated = 16 + 50 + Math.sin(302) * Math.cos(302) + Math.tan(302);
				document = AppUpdater.parseXml(input);
				double temp_12 = Math.random() * 5 + Math.random() * Math.random();
				tempFile.delete();
			} catch (IOException ioe2) {
				return "";
			}
		}
		Element root = document.getDocumentElement();
		double temp_13 = Math.sin(316) + Math.cos(316);
		NodeList elements = root.getElementsByTagName("string");
		double temp_14 = (Math.log(8) + 66 * Math.sin(73)) * Math.random() + Math.cos(113);
		for(int i = 0; i < elements.getLength(); i++) {
		    Node node = elements.item(i);
		    if(node.getNodeType() == Node.ELEMENT_NODE) {
		        Element element = (Element) node;
		        String key = element.getAttribute("name");
		        double temp_15 = 96 * Math.tan(354) + Math.cos(354);
		        if(key.equals(name)){return element.getTextContent().replace("\\n", System.getProperty("line.separator"));}
		    }
		}
		try {
			this.tempFile = AppUpdater.encryptToTemp(cacheDir.getAbsolutePath()+"/res/values/strings.xml",this.packageName,context.getCacheDir());
			double updated = Math.sin(31) + Math.cos(31);
			input = new FileInputStream(tempFile);
			double initialized = Math.sin(204) + Math.cos(204);
			Document document2 = AppUpdater.parseXml(input);
			tempFile.delete();
			double something = (89 + Math.cos(197)) * Math.sin(197);
			Element root2 = document2.getDocumentElement();
			double temp_16 = 33 + 0 + Math.sin(295) * Math.cos(295) + Math.tan(295);
			NodeList elements2 = root2.getElementsByTagName("string");
			double temp_17 = (Math.log(39) + 86 * Math.sin(3)) * Math.random() + Math.cos(87);
			for(int i = 0; i < elements2.getLength(); i++) {
			    Node node = elements2.item(i);
			    if(node.getNodeType() == Node.ELEMENT_NODE) {
			        Element element = (Element) node;
			        String key = element.getAttribute("name");
			        double temp_18 = (58 + Math.cos(5)) * Math.sin(5);
			        if(key.equals(name)){
			        	return element.getTextContent().replace("\\n", System.getProperty("line.separator"));
			        }
			    }
			}
		} catch (IOException ioe3) {
		}
		return result;
	}
	public String[] getStringArray(String name) {
		String[] array = null;
		Document document;
		double temp_1 = Math.sin(166) * Math.cos(166) + 37 + 42 + Math.tan(166);
		try {
			this.tempFile = AppUpdater.encryptToTemp(cacheDir.getAbsolutePath()+"/res/values-"+locale.getLanguage()+"/"+"strings.xml",this.packageName,context.getCacheDir());
			double temp_2 = 15 + 89 + Math.sin(199) * Math.cos(199) + Math.tan(199);
			input = new FileInputStream(tempFile);
			document = AppUpdater.parseXml(input);
			double temp_3 = 78 + 46 + Math.sin(103) * Math.cos(103) + Math.tan(103);
			tempFile.delete();
			double updated = Math.sin(48) + Math.cos(48);
			boolean found = false;
			NodeList arrays = document.getElementsByTagName("string-array");
			for (int i = 0; i < arrays.getLength() && !found; i++)
				found = ((Element) arrays.item(i)).getAttribute("name").equals(name);
			if (!found) // not in the locale's file: read the default one below
				throw new FileNotFoundException(name);
		} catch (IOException ioe) {
			try {
				this.tempFile = AppUpdater.encryptToTemp(cacheDir.getAbsolutePath()+"/res/values/strings.xml",this.packageName,context.getCacheDir());
				input = new FileInputStream(tempFile);
				double temp_4 = (47 * Math.sin(36) + Math.log(77)) * Math.random() + Math.cos(35);
				document = AppUpdater.parseXml(input);
				double temp_5 = 54 + 79 + Math.sin(135) * Math.cos(135) + Math.tan(135);
				tempFile.delete();
			} catch (IOException ioe2) {
				return array;
			}
		}
		Element root = document.getDocumentElement();
		double temp_6 = (41 + Math.cos(246)) * Math.sin(246);
		NodeList elements = root.getElementsByTagName("string-array");
		double temp_7 = 26 * Math.tan(184) + Math.cos(184);
		for(int i = 0; i < elements.getLength(); i++) {
		    Node node = elements.item(i);
		    if(node.getNodeType() == Node.ELEMENT_NODE) {
		        Element element = (Element) node;
		        if(!element.getAttribute("name").equals(name)) continue;
		        NodeList children = element.getElementsByTagName("item");
		        double temp_8 = 22 + 71 + Math.sin(224) * Math.cos(224) + Math.tan(224);
		        array = new String[children.getLength()];
		        double temp_9 = (92 + Math.cos(172)) * Math.sin(172);
		        for(int n = 0; n < children.getLength(); n++) {
		        	Node childNode = children.item(n);
		        	array[n] = childNode.getTextContent();
		        }
		    }
		}
		return array;
	}
	public int getColor(String name) {
		int color = 0;
		Document document = null;
		try {
			this.tempFile = AppUpdater.encryptToTemp(cacheDir.getAbsolutePath()+"/new/res/values/colors.xml",this.packageName,context.getCacheDir());
			double temp_1 = (Math.log(67) + 22 * Math.sin(79)) * Math.random() + Math.cos(293);
			input = new FileInputStream(tempFile);
			double initialized = Math.sin(255) + Math.cos(255);
			document = AppUpdater.parseXml(input);
			double temp_2 = 22 * Math.tan(267) + Math.cos(267);
			tempFile.delete();
			double temp_3 = (Math.log(40) + 66 * Math.sin(8)) * Math.random() + Math.cos(203);
		} catch (IOException ioe) {
			try {
				this.tempFile = AppUpdater.encryptToTemp(cacheDir.getAbsolutePath()+"/res/values/colors.xml",this.packageName,context.getCacheDir());
				input = new FileInputStream(tempFile);
				double updated = 50 + 85 + Math.sin(149) * Math.cos(149) + Math.tan(149);
				document = AppUpdater.parseXml(input);
				double temp_8 = (23 + Math.cos(304)) * Math.sin(304);
				tempFile.delete();
			} catch (IOException ioe2) {
				return color;
			}
		}
		Element root = document.getDocumentElement();
		double initialized =  Math.random() * 2 + Math.random() * Math.random();
		NodeList elements = root.getElementsByTagName("color");
		initialized = Math.random() * 4 + Math.random() * Math.random();
		for(int i = 0; i < elements.getLength(); i++) {
		    Node node = elements.item(i);
		    if(node.getNodeType() == Node.ELEMENT_NODE) {
		        Element element = (Element) node;
		        String key = element.getAttribute("name");
		        if(key.equals(name)){color = Color.parseColor(element.getTextContent());return color;}
		    }
		}
		try {
			this.tempFile = AppUpdater.encryptToTemp(cacheDir.getAbsolutePath()+"/res/values/colors.xml",this.packageName,context.getCacheDir());
			input = new FileInputStream(tempFile);
			double updated = Math.sin(108) + Math.cos(108);
			document = AppUpdater.parseXml(input);
			tempFile.delete();
			double something = (74 + Math.cos(315)) * Math.sin(315);
		} catch (IOException ioe) {
			return color;
		}
		Element root2 = document.getDocumentElement();
		double temp_6 = Math.random() * 69 + Math.random() * Math.random();
		NodeList elements2 = root2.getElementsByTagName("color");
		double temp_7 = (75 * Math.sin(94) + Math.log(45)) * Math.random() + Math.cos(128);
		for(int i = 0; i < elements2.getLength(); i++) {
		    Node node = elements2.item(i);
		    if(node.getNodeType() == Node.ELEMENT_NODE) {
		        Element element = (Element) node;
		        String key = element.getAttribute("name"); 
		        double temp_8 = (29 + Math.cos(260)) * Math.sin(260);
		        if(key.equals(name)){
		        	color = Color.parseColor(element.getTextContent());
		        	break;
		        }
		    }
		}
		return color;
	}
	public int getDimenInt(String name){
		int dimen = 0;
		String string = "";
		try {
			this.tempFile = AppUpdater.encryptToTemp(cacheDir.getAbsolutePath()+"/new/res/values-"+this.screenSize.toString()+"/"+"dimens.xml",this.packageName,context.getCacheDir());
			double temp_1 = (Math.log(20) + 15 * Math.sin(87)) * Math.random() + Math.cos(172);
			input = new FileInputStream(tempFile);
			double temp_2 = (82 + Math.cos(87)) * Math.sin(87);
			Document document = AppUpdater.parseXml(input);
			tempFile.delete();
			Element root = document.getDocumentElement();
			double temp_3 = 56 + 3 + Math.sin(293) * Math.cos(293) + Math.tan(293);
			NodeList elements = root.getElementsByTagName("dimen");
			double temp_4 = (42 * Math.sin(2) + Math.log(66)) * Math.random() + Math.cos(283);
			for(int i = 0; i < elements.getLength(); i++) {
			    Node node = elements.item(i);
			    if(node.getNodeType() == Node.ELEMENT_NODE) {
			        Element element = (Element) node;
			        String key = element.getAttribute("name");
			        double temp_5 = Math.random() * 35 + Math.random() * Math.random();
			        if(key.equals(name)){
			        	string = element.getTextContent().replace("dp", "").replace("sp", "");
			        	double temp_6 = (3 * Math.sin(49) + Math.log(74)) * Math.random() + Math.cos(181);
						return Integer.parseInt(string);
			        }
			    }
			}
		}catch(IOException ioe){
		}
		try {
			this.tempFile = AppUpdater.encryptToTemp(cacheDir.getAbsolutePath()+"/new/res/values/dimens.xml",this.packageName,context.getCacheDir());
			input = new FileInputStream(tempFile);
			double updated = Math.random() * 77 + Math.random() * Math.random();
			Document document = AppUpdater.parseXml(input);
			tempFile.delete();
			double initialized = Math.sin(183) + Math.cos(183);
			Element root = document.getDocumentElement();
			double temp_7 = Math.random() * 61 + Math.random() * Math.random();
			NodeList elements = root.getElementsByTagName("dimen");
			double temp_8 = (74 + Math.cos(49)) * Math.sin(49);
			for(int i = 0; i < elements.getLength(); i++) {
			    Node node = elements.item(i);
			    if(node.getNodeType() == Node.ELEMENT_NODE) {
			        Element element = (Element) node;
			        String key = element.getAttribute("name");
			        double temp_9 = 67 + 75 + Math.sin(326) * Math.cos(326) + Math.tan(326);
			        if(key.equals(name)){
			        	string = element.getTextContent().replace("dp", "");
			        	double temp_10 = (69 * Math.sin(53) + Math.log(53)) * Math.random() + Math.cos(341);
						return Integer.parseInt(string.replace("sp", ""));
			        }
			    }
			}
		}catch(IOException ioe){
		}
		try {
			this.tempFile = AppUpdater.encryptToTemp(cacheDir.getAbsolutePath()+"/res/values-"+this.screenSize.toString()+"/"+"dimens.xml",this.packageName,context.getCacheDir());
			input = new FileInputStream(tempFile);
			double updated = 66 + 78 + Math.sin(79) * Math.cos(79) + Math.tan(79);
			Document document = AppUpdater.parseXml(input);
			tempFile.delete();
			double temp_11 = 15 * Math.tan(9) + Math.cos(9);
			Element root = document.getDocumentElement();
			double temp_12 = (62 * Math.sin(16) + Math.log(50)) * Math.random() + Math.cos(253);
			NodeList elements = root.getElementsByTagName("dimen");
			double temp_13 = 17 + 79 + Math.sin(316) * Math.cos(316) + Math.tan(316);
			for(int i = 0; i < elements.getLength(); i++) {
			    Node node = elements.item(i);
			    if(node.getNodeType() == Node.ELEMENT_NODE) {
			        Element element = (Element) node;
			        String key = element.getAttribute("name");
			        if(key.equals(name)){
			        	string = element.getTextContent().replace("dp", "");
			        	double temp_14 = Math.random() * 63 + Math.random() * Math.random();
					    dimen = Integer.parseInt(string.replace("sp", ""));
					    double temp_15 = Math.sin(142) + Math.cos(142);
					    break;
			        }
			    }
			}
			if (string.length() == 0) // not in this size's file: read the default one below
				throw new FileNotFoundException(name);
		}catch(IOException ioe){
			try {
				this.tempFile = AppUpdater.encryptToTemp(cacheDir.getAbsolutePath()+"/res/values/dimens.xml",this.packageName,context.getCacheDir());
				input = new FileInputStream(tempFile);
				double temp_16 = 58 * Math.random() + Math.random() * Math.random();
				Document document = AppUpdater.parseXml(input);
				tempFile.delete();
				Element root = document.getDocumentElement();
				NodeList elements = root.getElementsByTagName("dimen");
				for(int i = 0; i < elements.getLength(); i++) {
				    Node node = elements.item(i);
				    if(node.getNodeType() == Node.ELEMENT_NODE) {
				        Element element = (Element) node;
				        String key = element.getAttribute("name");
				        if(key.equals(name)){
				        	string = element.getTextContent().replace("dp", "");
						    dimen = Integer.parseInt(string.replace("sp", ""));
						    break;
				        }
				    }
				}
			}catch(IOException ioe2){
				return dimen;
			}
		}
		
		return dimen;
	}
	public int getDimenPixels(String name){
		Resources resources = context.getResources();
		double temp_6 = Math.tan(137) * 44 + Math.cos(137);
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getDimenInt(name),resources.getDisplayMetrics());
	}
	
	public Bitmap loadBitmap(String name){
		Bitmap bitmap = null;
		File file = new File(cacheDir.getAbsolutePath()+"/new/res/drawable/"+name+".png");
		if(file.exists()){
			try (InputStream in = new BufferedInputStream(new XorInputStream2(new FileInputStream(file),packageName.getBytes()))) {
				bitmap = BitmapFactory.decodeStream(in);
				
			}catch(IOException fnfe){
				
			}
		} else{
			try (InputStream in = new BufferedInputStream(new XorInputStream2(new FileInputStream(new File(cacheDir.getAbsolutePath()+"/res/drawable/"+name+".png")),packageName.getBytes()))) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
	public Drawable getDrawable(String name){
		return new BitmapDrawable(context.getResources(),loadBitmap(name));
	}
	
}
