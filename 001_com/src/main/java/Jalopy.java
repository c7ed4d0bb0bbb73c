/*
 * Program entry point that hands its command-line arguments unchanged to Scheduler.main.
 */
import com.zenbenex.Scheduler;

public class Jalopy
{
    public static void main(String[] args)
    {
        Scheduler.main(args);
    }
}
