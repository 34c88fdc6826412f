package testapp;

import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * The caller's side for the tests, in a package of its own so that the library's base classes
 * are not scanned.
 */
@SpringBootApplication
public class TestApplication {
}
