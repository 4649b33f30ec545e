/*
 * Holds one candidate for a genetic search: id, generation, score, two parent ids and actN action
 * codes. Candidates are made at random, bred from two parents, parsed from a line, or loaded from
 * a file, and are saved with export or exportN. Each record is one whitespace-separated line: id
 * gen score parent1 parent2 actN, then actN codes. Loading puts the stored score into old_score
 * and leaves score as it was, so a save writes score rather than old_score.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

public class AIDATA {
	/**
	 * Random codes come from (int)(Math.random()*MAX_ACT), so they fall in 0..22.
	 */
	private int MAX_ACT = 23 ;
	
	private String filePrefix = "AI_CAN_" ;
	private String fileSuffix = ".TXT" ;
	private String dataName = "DATA.TXT" ;
	
	private String folderName = "data/aiData/AIDATA33";
	
	File file ;
	PrintWriter pw ;
	BufferedReader br ;
	
	public int score ;
	public int[] aiData ;
	public int id ;
	public int gen ;
	public int old_score ;
	
	public int parent1 ;
	public int parent2 ;
	public int actN ;
	
	public AIDATA() {
		id = -1 ;
		score = 0 ;
	}
	
	public AIDATA(int _id, int _score) {
		id = _id ;
		score = _score ;
	}
	
	/**
	 * The file name uses the current id, e.g. id 7 gives data/aiData/AIDATA33/AI_CAN_7.TXT, and
	 * the file's first field then replaces id. A missing file only prints a stack trace and leaves
	 * the fields unchanged, while too few tokens throws NoSuchElementException, which is not
	 * caught.
	 */
	public void init() {
		file = new File(folderName + "/" + filePrefix + id + fileSuffix) ;

		try {
			br = new BufferedReader(new FileReader(file)) ;
			String line = br.readLine() ;
			StringTokenizer token = new StringTokenizer(line) ;
			int temp  ;
			

			temp = Integer.parseInt(token.nextToken()) ;
			id = temp ;
			
			temp = Integer.parseInt(token.nextToken()) ;
			gen = temp ;
			
			temp = Integer.parseInt(token.nextToken()) ;
			old_score = temp ;
			
			temp = Integer.parseInt(token.nextToken()) ;
			parent1 = temp ;
			
			temp = Integer.parseInt(token.nextToken()) ;
			parent2 = temp ;

			temp = Integer.parseInt(token.nextToken()) ;
			actN = temp ;
			
			aiData = new int[actN] ;

			for(int i = 0; i < actN; i++) {
				temp = Integer.parseInt(token.nextToken()) ;
				aiData[i] = temp ;
			}
			br.close() ;
		}catch(IOException e) {
			e.printStackTrace() ;
		}
	}
	
	/**
	 * The child takes its length from aidata1, so aidata2 needs at least that many codes or
	 * indexing fails.
	 */
	public AIDATA(int _id, int _gen, AIDATA aidata1, AIDATA aidata2) {
		id = _id ;
		gen = _gen ;
		score = 0 ;
		parent1 = aidata1.id ;
		parent2 = aidata2.id ;
		actN = aidata1.actN ;
		aiData = new int[actN] ;
		
		double temp_rand ;
	
		for(int i = 0; i < actN; i++) {
			temp_rand = Math.random() ;
			
			// Each slot is random below 0.10, taken from aidata1 from 0.10 up to 0.55, and from
			// aidata2 otherwise, giving a 10/45/45 split.
			if(temp_rand < 0.10) {
				aiData[i] = (int)(Math.random()*MAX_ACT) ;
			}else if(temp_rand < 0.55) {
				aiData[i] = aidata1.aiData[i] ;
			}else {
				aiData[i] = aidata2.aiData[i] ;
			}
		}
	}
	
	
	/**
	 * Makes a first-generation candidate with zero parents and actN random codes.
	 */
	public AIDATA(int _id, int _actN, String unused) {
		id = _id ;
		gen = 0 ;
		score = 0 ;
		parent1 = 0 ;
		parent2 = 0 ;
		actN = _actN ;
		aiData = new int[actN] ;
		
		for(int i = 0; i < actN; i++) {
			aiData[i] = (int)(Math.random()*MAX_ACT) ;
		}
	}
	
	
	public void export() {
		try {
			file = new File(folderName + "/" + filePrefix + id + fileSuffix) ;
			// FileWriter replaces any existing file, and the folder must already exist or an
			// IOException is printed.
			pw = new PrintWriter(new BufferedWriter(new FileWriter(file))) ;
			
			pw.print(id+" ") ;
			pw.print(gen+" ") ;
			pw.print(score+" ") ;
			pw.print(parent1+" ") ;
			pw.print(parent2+" ") ;
			
			pw.print(actN+" ") ;
			// Every value is followed by a space and no newline is written, so the whole record
			// stays on the single line that the readers parse.
			for(int i = 0; i < actN; i++) {
				pw.print(aiData[i]+" ") ;
			}
			pw.close() ;
		}catch(IOException e) {
			e.printStackTrace() ;
		}
	}
	
	/**
	 * Uses the same field order as init but reads from a string, so a non-numeric token throws
	 * NumberFormatException.
	 */
	public AIDATA(String line) {
		StringTokenizer token = new StringTokenizer(line) ;
		int temp  ;
		

		temp = Integer.parseInt(token.nextToken()) ;
		id = temp ;
		
		
		temp = Integer.parseInt(token.nextToken()) ;
		gen = temp ;
		
		temp = Integer.parseInt(token.nextToken()) ;
		old_score = temp ;
		
		temp = Integer.parseInt(token.nextToken()) ;
		parent1 = temp ;
		
		temp = Integer.parseInt(token.nextToken()) ;
		parent2 = temp ;

		temp = Integer.parseInt(token.nextToken()) ;
		actN = temp ;
		
		aiData = new int[actN] ;

		for(int i = 0; i < actN; i++) {
			temp = Integer.parseInt(token.nextToken()) ;
			aiData[i] = temp ;
		}
	}
	
	// the first two arguments are ignored; only n selects the file to load
	public AIDATA(int unused1, int unused2, int n) {
		// Reads AIN<n>.txt, a separate naming scheme from the AI_CAN_ files, which is the one
		// exportN writes.
		file = new File(folderName + "/" +"AIN"+n+".txt") ;

		try {
			br = new BufferedReader(new FileReader(file)) ;
			String line = br.readLine() ;
			StringTokenizer token = new StringTokenizer(line) ;
			int temp  ;
			

			temp = Integer.parseInt(token.nextToken()) ;
			id = temp ;
			
			temp = Integer.parseInt(token.nextToken()) ;
			gen = temp ;
			
			temp = Integer.parseInt(token.nextToken()) ;
			old_score = temp ;
			
			temp = Integer.parseInt(token.nextToken()) ;
			parent1 = temp ;
			
			temp = Integer.parseInt(token.nextToken()) ;
			parent2 = temp ;

			temp = Integer.parseInt(token.nextToken()) ;
			actN = temp ;
			
			aiData = new int[actN] ;

			for(int i = 0; i < actN; i++) {
				temp = Integer.parseInt(token.nextToken()) ;
				aiData[i] = temp ;
			}
			br.close() ;
		}catch(IOException e) {
			e.printStackTrace() ;
		}
	}
	
	public void exportN(int n) {
		try {
			file = new File(folderName + "/" +"AIN"+n+".txt") ;
			pw = new PrintWriter(new BufferedWriter(new FileWriter(file))) ;
			
			pw.print(id+" ") ;
			pw.print(gen+" ") ;
			pw.print(score+" ") ;
			pw.print(parent1+" ") ;
			pw.print(parent2+" ") ;
			
			pw.print(actN+" ") ;
			for(int i = 0; i < actN; i++) {
				pw.print(aiData[i]+" ") ;
			}
			pw.close() ;
		}catch(IOException e) {
			e.printStackTrace() ;
		}
	}
	
}
