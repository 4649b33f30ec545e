/**
 * A caller of AIDATA. From the project root, after mvn -B test:
 * java -cp target/classes example/Example.java
 */
public class Example {
	public static void main(String[] args) {
		AIDATA parent1 = new AIDATA(11, 10, "random") ;
		AIDATA parent2 = new AIDATA(12, 10, "random") ;
		AIDATA child = new AIDATA(13, 1, parent1, parent2) ;
		child.score = 77 ;
		print("parent1", parent1) ;
		print("parent2", parent2) ;
		print("child", child) ;
		
		child.export() ;
		// init reads AI_CAN_13.TXT, written just above. The saved 77 becomes old_score, while
		// score stays 0.
		AIDATA loaded = new AIDATA(13, 0) ;
		loaded.init() ;
		print("init() from AI_CAN_13.TXT", loaded) ;
		
		child.exportN(1) ;
		print("new AIDATA(0, 0, 1) from AIN1.txt", new AIDATA(0, 0, 1)) ;
		
		// Parsed in record order: id 20, gen 2, old_score 5, parents 13 and 11, then 3 actions: 0,
		// 22 and 7.
		print("new AIDATA(line)", new AIDATA("20 2 5 13 11 3 0 22 7 ")) ;
	}
	
	static void print(String name, AIDATA ai) {
		String text = name + ": id " + ai.id + " gen " + ai.gen + " score " + ai.score + " old_score " + ai.old_score
				+ " parents " + ai.parent1 + " " + ai.parent2 + " actN " + ai.actN + " actions" ;
		// Only the first actN actions are printed.
		for(int i = 0; i < ai.actN; i++) {
			text += " " + ai.aiData[i] ;
		}
		System.out.println(text) ;
	}
}
