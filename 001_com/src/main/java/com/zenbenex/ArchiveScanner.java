/*
 * Gathers a sorted list of type names from the files under a directory. scanFiles runs a
 * FileCollector over the directory and keeps only the files whose extension the application's item
 * sink reports as supported. It loads each kept file into one Environment that is reused across
 * the loop, and passes the loaded tree to collectTypeNames, whose TypeNameVisitor fills a set.
 * Names are merged into one set, so each appears once, then sorted, printed and returned. main
 * scans a built-in path, and collectNodeValues separately reads labels from the children of one
 * node.
 */
package com.zenbenex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.core.Node3;

class ArchiveScanner{
	
	/**
	 * Directory that main scans; it is assigned once, by the static block below.
	 */
	private final static String defaultPath;

	// the constant is stored XOR-encoded
	static {
		char[] chars = "".toCharArray();
		int i = 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
			case 0: key = 82; break;
			case 1: key = 95; break;
			case 2: key = 11; break;
			case 3: key = 27; break;
			default: key = 9; break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		}
		defaultPath = new String(chars).intern();
	}

	private ArchiveScanner(){ 
		 
	}	
	
	public static Collection scanFiles(File dir) throws IOException{
		int t = BuildFlags.flag;
		FileCollector zip = new FileCollector(dir);
		zip.run();
		File[] files = zip.getFiles();
		Environment pi = new Environment();
		
		// A HashSet, so a name found in several files is kept once before sorting.
		Set tm = new HashSet();
		for(int i=0; i<files.length ; i++) {
			if (App.getInstance().getItemSink().isSupported(
					StringUtil.getExtension(files[i].getName())
			)){
				try{
					pi.load(files[i]);
					TreeNode3 cf = pi.getElement();
					if (t != 0)
						break;
					if(cf!=null){
						Collection names = collectTypeNames(cf);
						tm.addAll(names);
					}
				}finally{
					// Runs even when load throws, so the Environment shared by every iteration is
					// released after each file.
					pi.release();
				}
					
			}
			if (t != 0)
				break;
		}
		ArrayList rf = new ArrayList(tm);
		Collections.sort(rf);
		System.out.println(rf);
		return rf;
	}
	
	public static void main(String[] args) {
		try{
			File file = new File(defaultPath);
			scanFiles(file);
		}catch(IOException io){
			io.printStackTrace();
		}
	}

	/**
	 * Returns the labels of those children of t's type-52 child whose type is 21; the walk follows
	 * getNext until it returns null.
	 */
	static Set collectNodeValues(Node3 t) {
		int t2 = BuildFlags.flag;
		Set uf = new HashSet();
		Node3 node = NodeUtil.findChild(t, 52)
				.getFirstChild();
		while (node != null) {
			if (t2 == 0) {
				if (node.getType() == 21) {
					uf.add(node.getLabel());	
				}
				node = node.getNext();
			}
			if (t2 != 0)
				break;
		}
		return uf;
	}
	
	static Set collectTypeNames(TreeNode3 file){
		Set tm = new HashSet();
		new TypeNameVisitor(new PathResolver(App.getInstance().getItemSink()),tm).process(file);
	   return tm;
	}
}
